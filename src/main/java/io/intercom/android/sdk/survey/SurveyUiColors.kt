package io.intercom.android.sdk.survey

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import io.intercom.android.sdk.survey.model.SurveyCustomization

/** The colours a survey is drawn in. */
data class SurveyUiColors(
    val background: Color,
    val onBackground: Color,
    val button: Color,
    val onButton: Color,
)

/** Text on the background and on buttons is dark or light, whichever reads against them. */
fun SurveyCustomization.toSurveyUiColors() = SurveyUiColors(
    background = backgroundColor,
    onBackground = if (backgroundColor.luminance() > 0.5f) Color.Black else Color.White,
    button = primaryColor,
    onButton = if (primaryColor.luminance() > 0.5f) Color.Black else Color.White,
)
