package velvitro.reader_kotlin.ui.lists.viewmodels

/**
 * Holds no view model, so it cannot change any screen state.
 */
class UnFollowUserListSuspend {

    fun invokeSuspend() {
        // Nothing to do when the unfollow request starts
    }
}
