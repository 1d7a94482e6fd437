// Stand-in for the material library's TextInputLayout, which Maven Central does not serve: a plain LinearLayout.
package com.google.android.material.textfield

import android.content.Context
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context)
