/*
 * Builds dialogs from one layout through DialogManager. A centred dialog is expected to show the
 * texts set on its views, to pass clicks to the listener by view id, and to ignore setText for an
 * id the layout lacks without breaking the chain. It also stays open on back. A sheet from the
 * bottom is expected to close on back.
 */
package com.bridador.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.bridador.base.manager.DialogManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XDialogTest {

  @Test public void textsAndClicksReachTheLayoutsViewsAndOnlySheetsCloseOnBack() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    DialogManager dialogs = DialogManager.getInstence(a);
    List<Integer> clicked = new ArrayList<>();
    // R.id.mMessage is not in this layout; the chain still has to return the dialog for the calls
    // after it.
    XDialog hint = dialogs.dialogFromCenter(a, R.layout.app_recharge_dialog)
        .setText(R.id.sHint, "您暂不可使用此权益").setText(R.id.confirm_dialog, "立即开通")
        .setText(R.id.mMessage, "不在此布局").setOnClickListener(R.id.confirm_dialog, v -> clicked.add(v.getId()));
    hint.show();
    String shown = TestSupport.texts(hint.getWindow().getDecorView());
    assertTrue(shown, shown.contains("您暂不可使用此权益") && shown.contains("立即开通"));
    hint.getView(R.id.confirm_dialog).performClick();
    assertTrue(clicked.contains(R.id.confirm_dialog));
    // The back press is made directly on the dialog, so the result depends on the dialog's own
    // handling alone.
    hint.onBackPressed();
    assertTrue(hint.isShowing());

    XDialog sheet = dialogs.dialogFromBottom(a, R.layout.app_recharge_dialog);
    sheet.show();
    sheet.onBackPressed();
    assertFalse(sheet.isShowing());
  }
}
