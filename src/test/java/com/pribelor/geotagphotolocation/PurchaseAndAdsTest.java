/*
 * Tests the remove-ads purchase on the template picker and the banner on the unit screen.
 * templateOnPage opens TemplateActivity, moves its pager to the given page and taps Done. Page 0
 * goes through without a purchase; other pages show the purchase dialog unless a purchase exists.
 * Purchases are recorded on BillingClient either before the screen opens or after the dialog is
 * up. IS_PURCHESH_OR_NOT in SP is the flag read back.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.pribelor.geotagphotolocation.Activity.TemplateActivity;
import com.pribelor.geotagphotolocation.Activity.UnitActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {

    private static final String REMOVE_ADS = "com.pribelor.geotagphotolocation.removeads";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    @After
    public void storeForgetsPurchases() {
        // Clears the purchases recorded by a test so they cannot unlock templates in the next one.
        BillingClient.clearPurchases();
    }

    private TemplateActivity templateOnPage(int page) {
        TemplateActivity template = Screens.open(TemplateActivity.class);
        // Idling before paging lets work the screen posted during setup finish before the pager
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) template.findViewById(R.id.viewpager)).setCurrentItem(page);
        template.findViewById(R.id.toolbar_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return template;
    }

    @Test
    public void unpaidTemplateOpensThePurchaseDialogAndStaysLocked() {
        TemplateActivity template = templateOnPage(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(template.isFinishing());
        // A locked page stores no template position, so STTAMPPPOSITION keeps its default.
        assertEquals(0, sp.getInteger(app, "STTAMPPPOSITION", 0));

        // With no purchase recorded, tapping the buy button leaves the flag false.
        dialog.findViewById(R.id.btn_photos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sp.getBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, false));

        // Page 0 closes the screen and stores position 0. It is read with a default of -1 to prove
        // the value was written.
        assertTrue(templateOnPage(0).isFinishing());
        assertEquals(0, sp.getInteger(app, "STTAMPPPOSITION", -1));
    }

    @Test
    public void recordedPurchaseUnlocksTheTemplates() {
        // A purchase recorded before the screen opens is found on open. It sets the flag and lets
        // page 1 be chosen and stored.
        BillingClient.recordPurchase(new Purchase(REMOVE_ADS, "GPA.1", Purchase.PurchaseState.PURCHASED));
        TemplateActivity template = templateOnPage(1);
        assertTrue(sp.getBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, false));
        assertTrue(template.isFinishing());
        assertEquals(1, sp.getInteger(app, "STTAMPPPOSITION", 0));
    }

    @Test
    public void purchaseFromTheDialogIsAcknowledgedAndKept() {
        templateOnPage(2);
        Purchase bought = new Purchase(REMOVE_ADS, "GPA.2", Purchase.PurchaseState.PURCHASED);
        // A purchase recorded after the dialog opened is picked up by the buy button and
        // acknowledged.
        BillingClient.recordPurchase(bought);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sp.getBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, false));
        assertTrue(bought.isAcknowledged());
    }

    @Test
    public void pendingOrOtherPurchasesUnlockNothing() {
        // Only a PURCHASED order of the remove-ads product counts. An order for another product
        // and a PENDING order both leave the flag false, and the pending one stays unacknowledged.
        BillingClient.recordPurchase(new Purchase("com.pribelor.geotagphotolocation.other", "GPA.3", Purchase.PurchaseState.PURCHASED));
        templateOnPage(1);
        Purchase pending = new Purchase(REMOVE_ADS, "GPA.4", Purchase.PurchaseState.PENDING);
        BillingClient.recordPurchase(pending);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sp.getBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, false));
        assertFalse(pending.isAcknowledged());
    }

    @Test
    public void bannerIsLoadedOnlyWithoutAPurchase() {
        RelativeLayout container = Screens.open(UnitActivity.class).findViewById(R.id.Reli_addview);
        assertTrue(container.getChildAt(0) instanceof AdView);

        // With the flag set, a newly opened unit screen adds no AdView and hides the container.
        sp.setBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, true);
        container = Screens.open(UnitActivity.class).findViewById(R.id.Reli_addview);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }
}
