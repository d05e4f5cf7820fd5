/*
 * Drives the add-bike and Angi flows end to end under Robolectric. Each test launches MainActivity
 * through ContentRun against StubServer, taps real views found by id, and waits with await until
 * the expected fragment, dialog or server record appears. fresh resets the stub server, signs in
 * at a store and installs the camera before every test, and close dismisses open dialogs and
 * finishes the run after it. The navigation helpers build on each other: openResults starts from
 * openManualEntry, and openRegistrantEmail starts from openResults. Assertions read what the app
 * sent from StubServer.backend and what it kept in the leadoutapp preferences.
 */
package app.addbike

import app.news.ContentRun
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.addbike.step.BikesResultsFragment
import app.addbike.summary.SaveGhostBikeFragment
import app.angi.AngiResultsFragment
import app.arch.RxFragment
import app.bikes.family.SearchFamilyFragment
import app.bikes.scan.ScannedValidationFragment
import app.earn.EarnFragment
import app.emailinput.EmailInputFragment
import app.history.detail.HistoryDetailFragment
import app.lanleren.store.StoreEntity
import app.navigation.LoadingBarHost
import app.profile.MainSection
import app.scan.history.ScannedHistoryFragment
import app.scanner.CameraOfTheRun
import app.scanner.ScannerFragment
import app.scanner.ScannerType
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.App
import com.dorsavia.lanleren.android.MainActivity
import com.dorsavia.lanleren.android.views.EditTextWithError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.io.File
import app.news.ContentRun.await

/**
 * Adding a bike (manual serial, matching bikes, registrant email, ghost bike) and an Angi, from
 * the app's start (App + MainActivity, the DI graph) against the
 * stub server, signed in as staff@shop.example.
 */
@RunWith(RobolectricTestRunner::class)
class AddBikeFlowTest {

    /**
     * Read from Robolectric on each use, so it always refers to the application of the test that
     * is running now.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test. The stub server is reset first so that signedInAt edits a fresh
     * account list and no claims or requests carry over from an earlier test.
     */
    @Before
    fun fresh() {
        StubServer.reset()
        // The default store is US-001. Tests that need registrant support call
        // signedInAt("US-002") again before start, which overwrites the server account and the
        // Room row.
        signedInAt("US-001")
        // Installed before any activity is launched, so it is in place before a scanner screen
        // opens.
        CameraOfTheRun.install(context)
    }

    /** Submit needs 8 characters; a known serial opens its matching bikes. */
    @Test
    fun knownSerialOpensItsMatchingBikes() {
        val activity = start()
        val entry = openManualEntry(activity)
        val field = entry.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text)
        val submit = entry.requireView().findViewById<Button>(R.id.enter_serial_number_enter_button)
        // Before any typing, the field already holds the lanleren_wsbc resource text. Each later
        // setText replaces the whole content.
        assertEquals(context.getString(R.string.lanleren_wsbc), field.entryText.toString())

        // WSBC700 has 7 characters, one short of the 8 that submit needs, so the button stays
        // disabled. WSBC70055555 has 12 characters and enables it.
        field.setText("WSBC700")
        // Runs the queued main-looper work so the text watcher has updated the button before
        // isEnabled is read.
        idle()
        assertFalse(submit.isEnabled)
        field.setText("WSBC70055555")
        idle()
        assertTrue(submit.isEnabled)
        submit.performClick()

        // await polls until the resumed top fragment is a BikesResultsFragment. The as? cast
        // yields null until then, which keeps it waiting.
        val results = await("the matching bikes") { current(activity) as? BikesResultsFragment }
        // The matches for the serial arrive in the fragment's "data" argument. Exactly one bike,
        // with this serial, is expected.
        val bikes = results.requireArguments().getParcelableArrayList<BikeParcelable>("data")!!
        assertEquals(listOf("WSBC70055555"), bikes.map { it.serialNumber })
        // The year must be non-empty and must not be the literal text "null", which is what a null
        // value turned into a string would give.
        assertTrue(bikes[0].year!!.isNotEmpty() && bikes[0].year != "null")
    }

    /** Unknown and placeholder serials go through the verify and "unfamiliar" dialogs to the ghost photo. */
    @Test
    fun unknownOrPlaceholderSerialLeadsToTheGhostPhoto() {
        // Granting the camera permission up front lets the ghost-photo scanner open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        val entry = openManualEntry(activity)
        val field = entry.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text)
        val submit = entry.requireView().findViewById<Button>(R.id.enter_serial_number_enter_button)

        // This placeholder serial raises the verify dialog. Its negative button cancels and leaves
        // manual entry on top, which is checked by identity with ===.
        field.setText("WSBC00000000")
        submit.performClick()
        val placeholder = awaitDialog(context.getString(R.string.lanleren_verify_sn_title))
        placeholder.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(current(activity) === entry)

        // A well-formed serial the stub does not know. Confirming the verify dialog leads to the
        // unfamiliar-serial dialog, and confirming that opens the scanner.
        field.setText("WSBC12345678")
        submit.performClick()
        awaitDialog(context.getString(R.string.lanleren_verify_sn_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitDialog(context.getString(R.string.lanleren_unfamiliar_sn_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val scanner = await("the ghost photo") { current(activity) as? ScannerFragment }
        // scannerType NONE together with the ghostSerial argument means the scanner is opened to
        // photograph the typed serial rather than to scan one.
        assertEquals(ScannerType.NONE, scanner.requireArguments().getSerializable("scannerType"))
        assertEquals("WSBC12345678", scanner.requireArguments().getString("ghostSerial"))
        // ghostPathFrom records, in the leadoutapp preferences, that the ghost path was entered
        // from manual entry.
        assertEquals("ghostManual", prefs().getString("ghostPathFrom", null))
    }

    /** Pick a bike and save: the claim goes to the server with the store, and Earn becomes the root. */
    @Test
    fun pickedBikeIsClaimedForTheStore() {
        val activity = start()
        val results = openResults(activity, "WSBC60412345")
        val save = results.requireView().findViewById<Button>(R.id.btn_bikeResults_save)
        // Save stays disabled until a row is selected.
        assertFalse(save.isEnabled)

        // Row 1 is tapped three times: the first tap selects it and enables save, the second
        // deselects it, and the third selects it again. The row is looked up afresh each time
        // because row() lays the list out again.
        await("a row") { row(results, R.id.bikes_results_list, 1) }.performClick()
        idle()
        assertTrue(save.isEnabled)
        await("a row") { row(results, R.id.bikes_results_list, 1) }.performClick()
        idle()
        assertFalse(save.isEnabled)
        await("a row") { row(results, R.id.bikes_results_list, 1) }.performClick()
        idle()
        // Blocks until the view model's repository has its store, so the claim built on save can
        // carry the store's identifiers.
        storeRead(results)
        save.performClick()

        // Earn becoming the top screen is the sign that the save finished.
        await("the Earn tab") { current(activity) as? EarnFragment }
        // last() is the most recently received claim, the one this save posted.
        val claim = StubServer.backend.claims.last().fields
        assertEquals("WSBC60412345", claim["registration_number"])
        assertEquals("US-001", claim["retailer_location_identifier"])
        // The sku must equal the itemNumber of the bike at index 1, which is the row left
        // selected.
        assertEquals(results.requireArguments().getParcelableArrayList<BikeParcelable>("data")!![1].itemNumber, claim["sku"])
    }

    /** A store with registrant support asks for the email first; bad email refused, skip confirmed. */
    @Test
    fun registrantSupportAsksForTheEmailFirst() {
        // Re-signs in at US-002 before start, so the app reads a store with registrant support.
        signedInAt("US-002")
        val activity = start()
        val email = openRegistrantEmail(activity)
        // The claim count is taken before the invalid attempt, so the test can show that nothing
        // was posted.
        val before = StubServer.backend.claims.size
        val field = email.requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit)
        val done = email.requireView().findViewById<Button>(R.id.save_and_finish_button)
        field.setText("not-an-email")
        idle()
        done.performClick()
        // An invalid email makes done raise a dialog tagged "dialog" with the not-sent title. It
        // does not post a claim.
        assertEquals(context.getString(R.string.registration_email_not_sent_title), await("the refusal") { dialogTitle(activity, "dialog") })
        assertEquals(before, StubServer.backend.claims.size)

        // Skip asks for confirmation first. Confirming saves without an email and opens Earn with
        // showRegistrationSuccess set to true.
        email.requireView().findViewById<View>(R.id.skip_button).performClick()
        awaitDialog(context.getString(R.string.skip_email_input_confirmation_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val earn = await("the Earn tab") { current(activity) as? EarnFragment }
        assertTrue(earn.requireArguments().getBoolean("showRegistrationSuccess"))
        // A skipped email leaves registrant_email absent from the claim's fields, so the lookup
        // gives null.
        assertEquals(null, StubServer.backend.claims.last().fields["registrant_email"])
    }

    /** A valid registrant email goes with the claim. */
    @Test
    fun registrantEmailGoesWithTheClaim() {
        signedInAt("US-002")
        val activity = start()
        val email = openRegistrantEmail(activity)
        // idle after setText lets the field's validation enable save before the click.
        email.requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).setText("rider@mail.example")
        idle()
        email.requireView().findViewById<View>(R.id.save_and_finish_button).performClick()

        await("the Earn tab") { current(activity) as? EarnFragment }
        val claim = StubServer.backend.claims.last().fields
        assertEquals("rider@mail.example", claim["registrant_email"])
        assertEquals("US-002", claim["retailer_location_identifier"])
    }

    /** At US-002 (registrant support): a matching bike picked and saved, which opens the email input. */
    private fun openRegistrantEmail(activity: MainActivity): EmailInputFragment {
        // Picks row 0 for this serial and saves. At a registrant-support store, this opens the
        // email input instead of Earn. storeRead runs on the email screen before returning, so
        // callers can submit at once.
        val results = openResults(activity, "WSBC70055555")
        await("a row") { row(results, R.id.bikes_results_list, 0) }.performClick()
        idle()
        results.requireView().findViewById<View>(R.id.btn_bikeResults_save).performClick()
        return await("the email input") { current(activity) as? EmailInputFragment }.also { storeRead(it) }
    }

    /** From a history item, a valid email resends the confirmation with PUT. */
    @Test
    fun historyEmailIsResent() {
        val activity = start()
        activity.navigateToTab(MainSection.EARN)
        // The scanned-points label on Earn opens the scanned history.
        earn(activity).requireView().findViewById<View>(R.id.bike_scanned_pts_textView).performClick()
        val history = await("the history") { current(activity) as? ScannedHistoryFragment }
        // Waiting for the first row makes sure the claims have loaded before the registered filter
        // is applied.
        await("the claims") { row(history, R.id.history_recycler_view, 0) }
        // After the registered filter is applied, row 0 is the registered bike that the detail
        // opens for.
        history.requireView().findViewById<View>(R.id.btn_history_registered).performClick()
        idle()
        await("the registered bike") { row(history, R.id.history_recycler_view, 0) }.performClick()
        val detail = await("the detail") { current(activity) as? HistoryDetailFragment }
        // detailRow looks for the detail row whose value text is the registrant email on file.
        // Tapping it opens the email input for a resend.
        await("the email row") { detailRow(detail, "ria@rider.example") }.performClick()

        val email = await("the email input") { current(activity) as? EmailInputFragment }
        email.requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).setText("new@rider.example")
        idle()
        email.requireView().findViewById<View>(R.id.save_and_finish_button).performClick()

        val earn = await("the Earn tab") { current(activity) as? EarnFragment }
        // The confirmation is a child of Earn's own fragment manager, tagged
        // registrationEmailSent, with its title in the TITLE_KEY argument.
        val sent = await("the email-sent dialog") { earn.childFragmentManager.findFragmentByTag("registrationEmailSent") }
        assertEquals(context.getString(R.string.registration_email_sent_dialog_title), sent.requireArguments().getString("TITLE_KEY"))
        // The request log must show a PUT to resend_registrant_confirmation_email.
        assertTrue(StubServer.backend.requests.any { it.startsWith("PUT ") && it.endsWith("/resend_registrant_confirmation_email") })
    }

    /** Ghost photo, family search, POST ghost_bikes, multipart claim, photo deleted. */
    @Test
    fun ghostBikeIsRegisteredWithItsPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        val entry = openManualEntry(activity)
        entry.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text).setText("WSBC12345678")
        entry.requireView().findViewById<View>(R.id.enter_serial_number_enter_button).performClick()
        awaitDialog(context.getString(R.string.lanleren_verify_sn_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitDialog(context.getString(R.string.lanleren_unfamiliar_sn_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val scanner = await("the ghost photo") { current(activity) as? ScannerFragment }
        // The capture button takes the photo and opens the validation screen. Its next button
        // raises the verify dialog once more.
        scanner.requireView().findViewById<View>(R.id.scanner_capture_btn).performClick()
        val confirm = await("the photo") { current(activity) as? ScannedValidationFragment }
        confirm.requireView().findViewById<View>(R.id.scanned_validation_next_btn).performClick()
        awaitDialog(context.getString(R.string.lanleren_verify_sn_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val search = await("the family search") { current(activity) as? SearchFamilyFragment }
        // Waits until all three families are listed. Filtering by ROCK must then leave only
        // Rockhopper.
        await("the families") { families(search).size == 3 }
        // submit is false, so the query only filters. idle lets the filter apply before the list
        // is read.
        search.requireView().findViewById<SearchView>(R.id.search_family_searchView).setQuery("ROCK", false)
        idle()
        assertEquals(listOf("Rockhopper"), families(search))
        await("a row") { row(search, R.id.search_family_recyclerView, 0) }.performClick()
        idle()
        // The loading bar shows while the ghost bike is registered (it takes the taps), and goes after.
        val loadingBar = mutableListOf<Boolean>()
        // The spinnerController is replaced after the row tap and before submit, so only the
        // loading-bar calls made while registering are recorded. Each call is still forwarded to
        // the activity.
        search.spinnerController = object : LoadingBarHost {
            override fun showLoadingBar(reason: String) { loadingBar += true; activity.showLoadingBar(reason) }
            override fun hideLoadingBar() { loadingBar += false; activity.hideLoadingBar() }
        }
        search.requireView().findViewById<View>(R.id.search_family_submit_btn).performClick()

        val save = await("the ghost bike") { current(activity) as? SaveGhostBikeFragment }
        // After removing repeats, the recorded calls must be exactly [true, false]: the bar is
        // shown first and hidden afterwards.
        assertEquals(listOf(true, false), loadingBar.distinct())
        assertEquals("Rockhopper", save.requireView().findViewById<TextView>(R.id.bike_result_name_textView).text.toString())
        // imagePath in the preferences points at the captured photo, which must still exist before
        // saving.
        val photo = File(prefs().getString("imagePath", null)!!)
        assertTrue(photo.exists())
        storeRead(save)
        save.requireView().findViewById<View>(R.id.btn_ghostBike_save).performClick()

        await("the Earn tab") { current(activity) as? EarnFragment }
        // The request log must contain the ghost_bikes POST, and the last claim must carry the
        // typed serial.
        assertTrue("POST /bike-service/v2/ghost_bikes" in StubServer.backend.requests)
        val claim = StubServer.backend.claims.last().fields
        assertEquals("WSBC12345678", claim["registration_number"])
        // After the save, the photo file is gone and imagePath is reset to an empty string.
        assertFalse(photo.exists())
        assertEquals("", prefs().getString("imagePath", null))
    }

    /** The Angi card shows the customer's email; add claims it, a second add is refused. */
    @Test
    fun angiIsClaimedOnceForItsEmail() {
        val activity = start()
        val card = openAngiCard(activity)
        // Row 0 of the gear list shows the customer's email in the angi_activation_code view.
        assertEquals("ann@angi.example", await("the card text") { row(card, R.id.gear_list_view, 0) }
            .findViewById<TextView>(R.id.angi_activation_code).text.toString())
        card.requireView().findViewById<View>(R.id.add_gear_button).performClick()
        await("the Earn tab") { current(activity) as? EarnFragment }
        // The success dialog is tagged "dialog" and is read after Earn is back on top.
        assertEquals(context.getString(R.string.lanleren_angi_results_success_title), await("the success dialog") { dialogTitle(activity, "dialog") })
        val claim = StubServer.backend.claims.last().fields
        // The claim is typed angi and carries the full name entered in the email input.
        assertEquals("angi", claim["registration_type"])
        assertEquals("Ann Angi", claim["registrant_full_name"])

        // A second card opened for the same customer. Add is refused with the already-claimed
        // message, and the card stays on top.
        val again = openAngiCard(activity)
        again.requireView().findViewById<View>(R.id.add_gear_button).performClick()
        await("the already-claimed dialog") { activity.supportFragmentManager.findFragmentByTag("dialog")
            ?.arguments?.getString("MESSAGE_KEY") == context.getString(R.string.angi_already_claimed_dialog) }
        assertTrue(current(activity) === again)
        // Only one claim exists for that email, so the refused add posted nothing.
        assertEquals(1, StubServer.backend.claims.count { it.fields["registrant_email"] == "ann@angi.example" })
    }

    /** Earn tab, "add Angi", the customer's name and email, then Next. */
    private fun openAngiCard(activity: MainActivity): AngiResultsFragment {
        // earn_addangis_btn opens the email input with a name field as well. Next then leads to
        // the Angi card.
        activity.navigateToTab(MainSection.EARN)
        earn(activity).requireView().findViewById<View>(R.id.earn_addangis_btn).performClick()
        val email = await("the Angi email input") { current(activity) as? EmailInputFragment }
        email.requireView().findViewById<EditTextWithError>(R.id.enter_name_text_edit).setText("Ann Angi")
        email.requireView().findViewById<EditTextWithError>(R.id.enter_email_text_edit).setText("ann@angi.example")
        idle()
        email.requireView().findViewById<View>(R.id.save_and_finish_button).performClick()
        return await("the Angi card") { current(activity) as? AngiResultsFragment }
    }

    /**
     * Gives null while no fragment with that tag exists or it has no arguments, so await keeps
     * polling.
     */
    private fun dialogTitle(activity: MainActivity, tag: String): String? =
        activity.supportFragmentManager.findFragmentByTag(tag)?.arguments?.getString("TITLE_KEY")

    /**
     * Puts the same store in three places: ContentRun's session, the server account's
     * retailerLocation, and Room.
     */
    private fun signedInAt(store: String) {
        ContentRun.signIn(store = store)
        // The user's store on the server too: the Earn tab saves the one that the server gives.
        StubServer.backend.accounts.first { it.email == "staff@shop.example" }.retailerLocation = store
        // The chosen store as the store setup leaves it in Room (the registrations read its identifiers there).
        val dao = (context as App).appComponent.storeDaoProvider.get()
        // The Room write runs on a new thread that is joined at once, because Room rejects
        // database access on the main thread by default. join makes the row exist before the
        // method returns.
        Thread {
            dao.saveStores(listOf(StoreEntity(store, store, "1 Main St", "Boulder", "US", "Hill Cycles", "80302", "R-100", "S-1", "CO", "NA", "support-us@shop.example")))
        }.apply { start(); join() }
    }

    /**
     * The preferences file in which the app keeps ghostPathFrom and imagePath.
     */
    private fun prefs() = context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE)

    /**
     * Set by start, so close can reach the activity that is still open.
     */
    private var activity: MainActivity? = null

    private fun start(): MainActivity = ContentRun.launch().also { activity = it }

    @After
    fun close() {
        // The user closes an open dialog before leaving: on destroy, RxFragment.onDetach would dismiss it a second time.
        activity?.supportFragmentManager?.fragments?.flatMap { listOf(it) + it.childFragmentManager.fragments }
            ?.filterIsInstance<DialogFragment>()?.forEach { it.dismiss() }
        // Called only after the dialogs are closed, so finishing the run does not reach any dialog
        // that is still open.
        ContentRun.finish()
    }

    private fun earn(activity: MainActivity): Fragment = ContentRun.earn(activity)

    /** Earn tab, "add bike", then the scanner's manual-entry link. */
    private fun openManualEntry(activity: MainActivity): SerialNumberValidationFragment {
        activity.navigateToTab(MainSection.EARN)
        // The add-bike button opens the scanner first. Its manual-entry link then opens the serial
        // screen.
        earn(activity).requireView().findViewById<View>(R.id.earn_addbike_btn).performClick()
        val scanner = await("the scanner") { current(activity) as? ScannerFragment }
        scanner.requireView().findViewById<View>(R.id.scanner_manual_entry_textView).performClick()
        return await("manual entry") { current(activity) as? SerialNumberValidationFragment }
    }

    private fun openResults(activity: MainActivity, serial: String): BikesResultsFragment {
        val entry = openManualEntry(activity)
        entry.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text).setText(serial)
        // idle lets the eight-character rule enable submit before the click.
        idle()
        entry.requireView().findViewById<View>(R.id.enter_serial_number_enter_button).performClick()
        return await("the matching bikes") { current(activity) as? BikesResultsFragment }
    }

    /**
     * The last fragment that is resumed and has a view is taken as the visible screen. It is null
     * during a transition, which makes await callers retry.
     */
    private fun current(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isResumed && it.view != null }

    private fun list(fragment: Fragment, id: Int): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(id).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 3000)
        }

    /**
     * Null while that position has no bound view holder, so await retries.
     */
    private fun row(fragment: Fragment, id: Int, position: Int): View? =
        list(fragment, id).findViewHolderForAdapterPosition(position)?.itemView

    private fun families(search: Fragment): List<String> {
        val list = list(search, R.id.search_family_recyclerView)
        // Uses !! for every position, so all items must fit within the forced 3000 height.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.role_label_textView).text.toString()
        }
    }

    private fun detailRow(detail: Fragment, value: String): View? {
        val list = list(detail, R.id.shi_recycler_view)
        // mapNotNull skips positions that are not bound. The result is null until a row with that
        // exact value text appears.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.shi_row_value)?.text?.toString() == value }
    }

    private fun awaitDialog(title: String): AlertDialog =
        await("the dialog \"$title\"") {
            // Only the latest AlertDialog is checked, and it must be showing with that title, so a
            // dismissed dialog with the same title does not match.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).title.toString() == title }
        }

    /**
     * Runs every task that is due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits, as a person would, until the screen's repository has read the store from Room (on Room's thread). */
    private fun storeRead(screen: RxFragment<*, *, *>) {
        // Takes the view model's first field declared as BikeRegistrationRepository, then reads
        // that repository's private store field. await polls until it is non-null.
        val repository = screen.viewModel.javaClass.declaredFields.first { it.type == BikeRegistrationRepository::class.java }
            .apply { isAccessible = true }.get(screen.viewModel)
        val store = BikeRegistrationRepository::class.java.getDeclaredField("store").apply { isAccessible = true }
        await("the store") { store.get(repository) }
    }

}
