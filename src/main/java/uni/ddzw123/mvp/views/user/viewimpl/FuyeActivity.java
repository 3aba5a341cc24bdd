/*
 * Static side-job screen that only sets its title and toolbar style and shows activity_fuye, with
 * no presenter.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;

public class FuyeActivity extends BaseActivity {


    @Override
    protected void initLocal() {
        setTitle("副业赚钱");
        setToolsBarStyle(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuye;
    }
}
