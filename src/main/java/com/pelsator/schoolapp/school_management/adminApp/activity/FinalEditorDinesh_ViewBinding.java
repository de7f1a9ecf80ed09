/*
 * Binds the editor screen's views and click handlers to a FinalEditorDinesh instance through
 * Butter Knife, and releases them again. Construction stores three views directly into the
 * target's fields. It then finds ten clickable views and gives each one a debouncing listener that
 * calls the matching onClick method on the target. The binding keeps its own references to those
 * ten views so that unbind can detach their listeners. unbind may run only once, after which the
 * target's bound view fields are null.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsator.schoolapp.school_management.adminApp.R;

public class FinalEditorDinesh_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private FinalEditorDinesh target;
  /**
   * Kept only so unbind can remove this view's listener; each of the view fields below has the
   * same role.
   */
  private View viewAction;
  private View viewGetHtml;
  private View viewUndo;
  private View viewRedo;
  private View viewTextColor;
  private View viewHighlight;
  private View viewLineHeight;
  private View viewInsertImage;
  private View viewInsertLink;
  private View viewInsertTable;

  /**
   * Searches the activity's whole window decor view, so every id below must be present somewhere
   * in the activity's inflated layout.
   */
  @UiThread
  public FinalEditorDinesh_ViewBinding(FinalEditorDinesh target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalEditorDinesh_ViewBinding(FinalEditorDinesh target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text only names the field in that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WebView.class);
    target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
    target.llActionBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_bar_container, "field 'llActionBarContainer'", LinearLayout.class);
    viewAction = Utils.findRequiredView(source, R.id.iv_action, "method 'onClickAction'");
    // The debouncing listener drops clicks that arrive in quick succession before it re-enables
    // itself, so a double tap runs the action once.
    viewAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction();
      }
    });
    viewGetHtml = Utils.findRequiredView(source, R.id.iv_get_html, "method 'onClickGetHtml'");
    viewGetHtml.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetHtml();
      }
    });
    viewUndo = Utils.findRequiredView(source, R.id.iv_action_undo, "method 'onClickUndo'");
    viewUndo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUndo();
      }
    });
    viewRedo = Utils.findRequiredView(source, R.id.iv_action_redo, "method 'onClickRedo'");
    viewRedo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRedo();
      }
    });
    viewTextColor = Utils.findRequiredView(source, R.id.iv_action_txt_color, "method 'onClickTextColor'");
    viewTextColor.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextColor();
      }
    });
    viewHighlight = Utils.findRequiredView(source, R.id.iv_action_txt_bg_color, "method 'onClickHighlight'");
    viewHighlight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHighlight();
      }
    });
    viewLineHeight = Utils.findRequiredView(source, R.id.iv_action_line_height, "method 'onClickLineHeight'");
    viewLineHeight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLineHeight();
      }
    });
    viewInsertImage = Utils.findRequiredView(source, R.id.iv_action_insert_image, "method 'onClickInsertImage'");
    viewInsertImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertImage();
      }
    });
    viewInsertLink = Utils.findRequiredView(source, R.id.iv_action_insert_link, "method 'onClickInsertLink'");
    viewInsertLink.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertLink();
      }
    });
    // Last binding; a new clickable view needs its own field, a lookup and listener like these,
    // and a matching reset in unbind.
    viewInsertTable = Utils.findRequiredView(source, R.id.iv_action_table, "method 'onClickInsertTable'");
    viewInsertTable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsertTable();
      }
    });
  }

  /**
   * A subclass overriding unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the target's fields can still be cleared after this.target is
    // nulled.
    FinalEditorDinesh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected; any later use of them throws
    // a NullPointerException.
    target.mWebView = null;
    target.flAction = null;
    target.llActionBarContainer = null;

    // Removing each listener drops its reference to the activity, which the view would otherwise
    // keep alive.
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewGetHtml.setOnClickListener(null);
    viewGetHtml = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
    viewHighlight.setOnClickListener(null);
    viewHighlight = null;
    viewLineHeight.setOnClickListener(null);
    viewLineHeight = null;
    viewInsertImage.setOnClickListener(null);
    viewInsertImage = null;
    viewInsertLink.setOnClickListener(null);
    viewInsertLink = null;
    viewInsertTable.setOnClickListener(null);
    viewInsertTable = null;
  }
}
