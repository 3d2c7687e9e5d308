package com.calvetec.whatsappdownloader.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of WhatsappActivity, which has nothing injected. */
abstract class HiltWhatsappBaseActivity : AppCompatActivity()
