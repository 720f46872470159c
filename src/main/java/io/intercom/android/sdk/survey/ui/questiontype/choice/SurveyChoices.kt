/*
 * Draws survey answers as rounded pills that go from white with a grey border to a solid fill once
 * chosen, with black or white text picked from how light the fill is. ChoicePill and OtherOption
 * take the Composer and change flags as plain arguments and pass ChoicePillContent to
 * runComposable, so a caller must hand over the composer that is composing right now. OtherOption
 * puts the same pill above a text field that exists only while the option is chosen.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.ui.common.runComposable

/**
 * Border for a pill that is not chosen; a chosen pill gets a darker grey.
 */
private val unselectedBorder = Color(0xFFB0B3B8)

/** An answer: outlined while not chosen, filled with [surveyUiColor] once chosen. */
@Composable
private fun ChoicePillContent(isSelected: Boolean, option: String, surveyUiColor: Color) {
    val shape = RoundedCornerShape(8.dp)
    // The text colour below is picked from this fill, so the label stays readable on any survey
    // colour.
    val fill = if (isSelected) surveyUiColor else Color.White
    // Text is black when the fill's luminance is above 0.5, else white: a white pill (luminance 1)
    // gets black text, while the default blue 0xFF1F6FEB comes to about 0.18 and gets white text.
    Text(
        option,
        Modifier.fillMaxWidth().background(fill, shape).border(1.dp, if (isSelected) Color(0xFF6B6F76) else unselectedBorder, shape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (fill.luminance() > 0.5f) Color.Black else Color.White,
    )
}

/**
 * The default colour is the same value as SurveyCustomization's default primaryColor.
 */
fun ChoicePill(
    isSelected: Boolean,
    option: String,
    surveyUiColor: Color = Color(0xFF1F6FEB),
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) { ChoicePillContent(isSelected, option, surveyUiColor) }

/** The "other" answer: a pill, and once chosen a field for the customer's own answer. */
fun OtherOption(
    isSelected: Boolean,
    color: SurveyUiColors,
    option: String,
    onClick: () -> Unit,
    onAnswerUpdated: (String) -> Unit,
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) {
    Column {
        ChoicePillContent(isSelected, option, color.button)
        if (isSelected) {
            // This state lives only while the field is in the composition, so deselecting the
            // option drops it and choosing it again starts from an empty answer.
            var answer by remember { mutableStateOf("") }
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it; onAnswerUpdated(it) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                placeholder = { Text("Please specify") },
            )
        }
    }
}
