/*
 * Connects MoreActivity's topBar and list fields to views found by ID in the given source view,
 * and clears them again in unbind.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinjhm.xnaoiu.iga.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an exception when the ID is absent or the view has another
    // type, so a layout without these IDs breaks at binding time.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling the fields means the activity stops referring to these views after unbinding.
    target.topBar = null;
    target.list = null;
  }
}
