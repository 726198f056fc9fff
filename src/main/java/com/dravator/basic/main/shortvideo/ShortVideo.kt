/*
 * Declares short-video activity and fragment classes with no body of their own.
 */
package com.dravator.basic.main.shortvideo

import android.app.Activity
import androidx.fragment.app.Fragment

class ShortVideoChannelHomeActivity : Activity()
class ShortVideoDetailActivity : Activity()
class ShortVideoFullscreenFragment : Fragment()
class ShortVideoListFragment : Fragment()
class ShortVideoSingleDetailActivity : Activity()
