/*
 * Checks how the simulated reader turns a collect-inputs form into results. With a Succeeded
 * simulation it yields one result per input, in form order, filled with fixed sample values. A
 * skip-all simulation empties only the optional inputs. A Timeout simulation becomes a failure
 * with a timeout error code, but an invalid form is rejected with a communication error before the
 * simulated outcome is considered. The simulated outcome is decoded from JSON, so these tests also
 * pin the JSON field names and values the maker accepts.
 */
package com.stripe.forms

import com.stripe.kmpcore.jackrabbitclient.models.EmailInput
import com.stripe.kmpcore.jackrabbitclient.models.EmailResult
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResultFailure
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResultSuccess
import com.stripe.kmpcore.jackrabbitclient.models.NumericInput
import com.stripe.kmpcore.jackrabbitclient.models.NumericResult
import com.stripe.kmpcore.jackrabbitclient.models.PhoneInput
import com.stripe.kmpcore.jackrabbitclient.models.PhoneResult
import com.stripe.kmpcore.jackrabbitclient.models.SelectionButton
import com.stripe.kmpcore.jackrabbitclient.models.SelectionInput
import com.stripe.kmpcore.jackrabbitclient.models.SelectionResult
import com.stripe.kmpcore.jackrabbitclient.models.SignatureInput
import com.stripe.kmpcore.jackrabbitclient.models.SignatureResult
import com.stripe.kmpcore.jackrabbitclient.models.TextInput
import com.stripe.kmpcore.jackrabbitclient.models.TextResult
import com.stripe.kmpcore.jackrabbitclient.models.Toggle
import com.stripe.kmpcore.jackrabbitclient.models.ToggleResult
import com.stripe.kmpcore.jackrabbitclient.models.ToggleValue
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SimulatedReaderResultMakerTest {
    /**
     * One maker instance is shared by every test in the class. It is only read from, so results do
     * not depend on test order.
     */
    private val maker = DefaultSimulatedReaderResultMaker.create()
    /**
     * The first toggle has a default value of ENABLED and the second has none. The expected
     * results below show ENABLED kept, and a missing default turned into DISABLED.
     */
    private val toggles = listOf(Toggle(ToggleValue.ENABLED), Toggle(null))
    private val form = KmpCollectInputsParameters(
        listOf(
            TextInput(required = true, toggles = toggles),
            PhoneInput(required = false),
            NumericInput(required = true),
            SelectionInput(required = true, selectionButtons = listOf(SelectionButton("Yes", "y"), SelectionButton("No", "n"))),
            SignatureInput(required = true),
            EmailInput(required = false, toggles = toggles),
        )
    )

    /**
     * Parses with the default Json settings, so the "type" discriminator must match one of the
     * result's subtypes exactly.
     */
    private fun simulated(json: String) = Json.decodeFromString<KmpSimulatedCollectInputsResult>(json)

    @Test
    fun givesOneSimulatedResultPerInput() {
        // The cast fails with ClassCastException if the maker returns a failure, which makes a
        // wrong outcome type fail fast.
        val result = maker.makeCollectInputsResult(form, simulated("""{"type":"Succeeded"}""")) as KmpCollectInputsResultSuccess

        assertEquals(
            listOf(
                TextResult(false, "Jane Doe", listOf(ToggleResult.ENABLED, ToggleResult.DISABLED)),
                PhoneResult(false, "+15555551234", emptyList()),
                NumericResult(false, "2907981236", emptyList()),
                SelectionResult(false, "Yes", "y", emptyList()),
                SignatureResult(false, DefaultSimulatedReaderResultMaker.PREDEFINED_SVG, emptyList()),
                EmailResult(false, "someone@example.com", listOf(ToggleResult.ENABLED, ToggleResult.DISABLED)),
            ),
            result.results,
        )
    }

    @Test
    fun skippingTimeoutAndInvalidParameters() {
        // Skip-all applies only to optional inputs. The phone input at index 1 and the email input
        // at index 5 are skipped, while the required text at index 0 still gets its sample value.
        val skipped = maker.makeCollectInputsResult(form, simulated("""{"type":"Succeeded","simulatedCollectInputsSkipBehavior":"ALL"}""")) as KmpCollectInputsResultSuccess
        assertEquals(PhoneResult(true, null, emptyList()), skipped.results[1])
        // A skipped input carries a null value, and every toggle on it becomes SKIPPED whatever
        // its default was.
        assertEquals(EmailResult(true, null, listOf(ToggleResult.SKIPPED, ToggleResult.SKIPPED)), skipped.results[5])
        assertEquals("Jane Doe", (skipped.results[0] as TextResult).value)

        val timedOut = maker.makeCollectInputsResult(form, simulated("""{"type":"Timeout"}""")) as KmpCollectInputsResultFailure
        // Pairs let a single assertion compare both the error code and the exact message text.
        assertEquals(TerminalErrorCode.COLLECT_INPUTS_TIMED_OUT to "collect inputs was timed out", timedOut.exception.errorCode to timedOut.exception.errorMessage)

        // A required selection with no buttons cannot be answered, so the form itself is invalid.
        val noButtons = KmpCollectInputsParameters(listOf(SelectionInput(required = true, selectionButtons = emptyList())))
        val invalid = maker.makeCollectInputsResult(noButtons, simulated("""{"type":"Timeout"}""")) as KmpCollectInputsResultFailure
        // The simulation asks for a Timeout, yet the error is READER_COMMUNICATION_ERROR. Form
        // validation therefore runs before the simulated outcome is applied.
        assertEquals(TerminalErrorCode.READER_COMMUNICATION_ERROR, invalid.exception.errorCode)
    }
}
