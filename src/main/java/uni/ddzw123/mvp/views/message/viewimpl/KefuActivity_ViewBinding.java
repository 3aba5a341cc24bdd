package uni.ddzw123.mvp.views.message.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class KefuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KefuActivity target;

  private View questionTvView;

  private View zilinTvView;

  private View zhuyiTvView;

  private View kefuLineView;

  private View kefuPhoneView;

  @UiThread
  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_tv, "field 'questionTv' and method 'onViewClicked'");
    target.questionTv = Utils.castView(view, R.id.question_tv, "field 'questionTv'", TextView.class);
    questionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zilin_tv, "field 'zilinTv' and method 'onViewClicked'");
    target.zilinTv = Utils.castView(view, R.id.zilin_tv, "field 'zilinTv'", TextView.class);
    zilinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuyi_tv, "field 'zhuyiTv' and method 'onViewClicked'");
    target.zhuyiTv = Utils.castView(view, R.id.zhuyi_tv, "field 'zhuyiTv'", TextView.class);
    zhuyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_line, "field 'kefuLine' and method 'onViewClicked'");
    target.kefuLine = Utils.castView(view, R.id.kefu_line, "field 'kefuLine'", LinearLayoutCompat.class);
    kefuLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_phone, "field 'kefuPhone' and method 'onViewClicked'");
    target.kefuPhone = Utils.castView(view, R.id.kefu_phone, "field 'kefuPhone'", LinearLayoutCompat.class);
    kefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hezuo_ll = Utils.findRequiredViewAsType(source, R.id.hezuo_ll, "field 'hezuo_ll'", LinearLayoutCompat.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTv = null;
    target.zilinTv = null;
    target.zhuyiTv = null;
    target.kefuLine = null;
    target.kefuPhone = null;
    target.hezuo_ll = null;
    target.rv = null;

    questionTvView.setOnClickListener(null);
    questionTvView = null;
    zilinTvView.setOnClickListener(null);
    zilinTvView = null;
    zhuyiTvView.setOnClickListener(null);
    zhuyiTvView = null;
    kefuLineView.setOnClickListener(null);
    kefuLineView = null;
    kefuPhoneView.setOnClickListener(null);
    kefuPhoneView = null;

    super.unbind();
  }
}
