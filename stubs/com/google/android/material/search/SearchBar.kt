// Stand-in for the material library's SearchBar, which Maven Central does not serve: a plain Toolbar.
package com.google.android.material.search

import android.content.Context
import android.widget.Toolbar

/**
 * Extends the platform Toolbar, where material's SearchBar extends AndroidX's.
 */
open class SearchBar(context: Context) : Toolbar(context)
