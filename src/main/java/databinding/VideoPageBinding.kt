package databinding

/** The video page binding (ScreenSlidePageBinding). */
typealias VideoPageBinding = ScreenSlidePageBinding
