package velvitro.reader.domain

data class IntroductionInfo(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val author: String?,
    val link: String?
)
