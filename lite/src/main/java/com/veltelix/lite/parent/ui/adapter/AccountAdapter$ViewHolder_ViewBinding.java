/*
 * Binds an account row's views and colours to its holder. It fills six typed fields, the clickable
 * row layout, the highlight view, a list repeating the six views, and four colours read once from
 * the row's context. unbind nulls the view fields and the list, detaches the row listener and
 * drops its view; the colour ints stay.
 */
package com.veltelix.lite.parent.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.ui.custom.ChangesCounter;

/**
 * list_item_layout is both mainLayout and the click target of onItemClick; unbind removes the
 * listener. The six views of viewsList are looked up again for the list. A second unbind throws.
 */
public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.ViewHolder target;

  /**
   * The same view as mainLayout, held here so unbind can remove the listener after the holder's
   * field is cleared.
   */
  private View viewListItemLayout;

  public AccountAdapter$ViewHolder_ViewBinding(final AccountAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.accountType = Utils.findRequiredViewAsType(source, R.id.account_type_icon, "field 'accountType'", ImageView.class);
    target.expiredIcon = Utils.findRequiredViewAsType(source, R.id.expired_icon, "field 'expiredIcon'", ImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.expiration_info, "field 'statusInfo'", TextView.class);
    target.purchaseInfo = Utils.findRequiredViewAsType(source, R.id.expiration_sub_info, "field 'purchaseInfo'", TextView.class);
    target.changesCounter = Utils.findRequiredViewAsType(source, R.id.changes_counter_view, "field 'changesCounter'", ChangesCounter.class);
    // The description names both uses of this id; findRequiredView puts it in the exception thrown
    // when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.list_item_layout, "field 'mainLayout' and method 'onItemClick'");
    target.mainLayout = view;
    viewListItemLayout = view;
    // The debouncing listener drops a tap that comes before the main looper has run since the last
    // accepted one, so a quick double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.highLightView = Utils.findRequiredView(source, R.id.highlight_view, "field 'highLightView'");
    // Looked up by the same ids as the six fields above, so the list holds those very views in
    // that order and the holder can treat them as a group.
    target.viewsList = Utils.listOf(
        Utils.findRequiredView(source, R.id.account_type_icon, "field 'viewsList'"),
        Utils.findRequiredView(source, R.id.expired_icon, "field 'viewsList'"),
        Utils.findRequiredView(source, R.id.account_name, "field 'viewsList'"),
        Utils.findRequiredView(source, R.id.expiration_info, "field 'viewsList'"),
        Utils.findRequiredView(source, R.id.expiration_sub_info, "field 'viewsList'"),
        Utils.findRequiredView(source, R.id.changes_counter_view, "field 'viewsList'"));

    // Colours are resolved from the row's context at bind time; a later theme change does not
    // update them.
    Context context = source.getContext();
    target.normalStateColor = ContextCompat.getColor(context, R.color.account_subtitle_text);
    target.freeFeatureColor = ContextCompat.getColor(context, R.color.green_btn);
    target.expiredStateColor = ContextCompat.getColor(context, R.color.expired_color);
    target.upgradeStateColor = ContextCompat.getColor(context, R.color.upgrade_sub_color);
  }

  @Override
  public void unbind() {
    AccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountType = null;
    target.expiredIcon = null;
    target.accountName = null;
    target.statusInfo = null;
    target.purchaseInfo = null;
    target.changesCounter = null;
    target.mainLayout = null;
    target.highLightView = null;
    target.viewsList = null;

    viewListItemLayout.setOnClickListener(null);
    viewListItemLayout = null;
  }
}
