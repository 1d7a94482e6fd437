// Stand-in for the material library's NavigationBarItemView, which Maven Central does not serve: a plain FrameLayout.
package com.google.android.material.navigation

import android.content.Context
import android.widget.FrameLayout

/**
 * Concrete here, where the material library's class is abstract.
 */
open class NavigationBarItemView(context: Context) : FrameLayout(context)
