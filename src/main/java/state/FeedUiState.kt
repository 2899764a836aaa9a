package state

/** The value type of FenvaToFragment.uiStateLiveData, which the page's layout binds. */
class FeedUiState
