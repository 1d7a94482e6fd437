// Stand-in for the QQ SDK's AssistActivity (a sign-in service, not served by any registry reached
// here): the plain Activity that login and share start for a result.
package com.tencent.connect.common

import android.app.Activity

open class AssistActivity : Activity()
