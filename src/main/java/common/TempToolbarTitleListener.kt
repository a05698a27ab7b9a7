package common

/**
 * Implemented by the activity that hosts the files screens, so that a screen can put its own title
 * in the toolbar.
 */
interface TempToolbarTitleListener {
    fun updateTitle(title: String)
}
