/*
 * Implementers return one integer theme resource id.
 */
package ads

/**
 * A dialog or sheet that tells which theme it is shown with.
 */
interface ThemeResProvider {
    fun provideThemeResId(): Int
}
