package io.intercom.android.sdk.survey

import androidx.compose.ui.graphics.Color
import io.intercom.android.sdk.survey.model.SurveyCustomization

/** The colours a survey is drawn in: a chosen answer is filled with [button]. */
data class SurveyUiColors(val button: Color)

fun SurveyCustomization.toSurveyUiColors() = SurveyUiColors(button = primaryColor)
