// Stand-in for the virtual game-pad library that the first commit names in minified form (packages cc
// and hc); no registry here serves it. This is a stand-in: when a pad gives haptic feedback.
package hc

enum class HapticFeedbackMode {
    /** A short tick each time a control goes down. */
    PRESS,
}
