package com.dravator.basic.main.guide

import android.app.Activity

class GuideActivity : Activity()
class SplashActivity : Activity()
class TbsReaderActivity : Activity()
class UrlActivity : Activity()
