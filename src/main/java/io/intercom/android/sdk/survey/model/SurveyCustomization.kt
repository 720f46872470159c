package io.intercom.android.sdk.survey.model

import androidx.compose.ui.graphics.Color

/** The colours the survey's author chose. */
data class SurveyCustomization(val primaryColor: Color = Color(0xFF1F6FEB))
