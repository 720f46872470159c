/*
 * Preview-only code that draws HomeCardScaffold inside IntercomTheme with a sample title and a
 * short list in its content slot, so the card layout can be checked in the IDE preview.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.ui.theme.IntercomTheme

@Preview(showBackground = true)
@Composable
private fun HomeCardScaffoldPreview() {
    IntercomTheme {
        // The trailing lambda supplies the scaffold's content slot.
        HomeCardScaffold(
            modifier = Modifier.fillMaxWidth(),
            expandedTitle = "Recent X",
        ) {
            Column {
                // repeat passes indices 0 through 3, so the rows read Item 0 to Item 3.
                repeat(4) {
                    Text("Item $it", modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 12.dp))
                }
            }
        }
    }
}
