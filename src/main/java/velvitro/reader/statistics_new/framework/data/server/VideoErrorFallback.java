package velvitro.reader.statistics_new.framework.data.server;

import velvitro.reader.statistics.model.network.request.StatisticsEvent;

import rx.functions.Func1;

/**
 * Yields the sent event as the result when posting a video event fails.
 */
public final class VideoErrorFallback implements Func1 {

    public final StatisticsEvent event;

    public VideoErrorFallback(StatisticsEvent event) {
        this.event = event;
    }

    /**
     * Ignores the argument: every error maps to the same event a successful post returns.
     */
    @Override
    public final Object call(Object x) {
        return event;
    }
}
