/*
 * Static screen: BaseActivity builds it from the layout given here, and initLocal only sets the
 * toolbar title and style.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;

public class InsuranceActivity extends BaseActivity {

    @Override
    protected void initLocal() {
        setTitle("我的保险");
        setToolsBarStyle(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuye;
    }
}
