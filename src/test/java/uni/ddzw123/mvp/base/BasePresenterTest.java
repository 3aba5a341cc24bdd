package uni.ddzw123.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.Geo;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.MainModel;

/** BasePresenter's request plumbing against the backend stand-in, and MainModel's location rules. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /** Records what reaches it and on which thread. */
    static class Recorder implements Observer<HttpResponse<Object>> {
        final List<HttpResponse<Object>> responses = new ArrayList<>();
        boolean onMainThread;
        boolean done;

        @Override public void onSubscribe(Disposable d) {}

        @Override public void onNext(HttpResponse<Object> response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            responses.add(response);
        }

        @Override public void onError(Throwable e) { done = true; }

        @Override public void onComplete() { done = true; }
    }

    @Test
    public void requestAnswersOnTheMainThreadAndDetachStopsTheRest() {
        TestSupport.backend();
        BasePresenter<Object> presenter = new BasePresenter<>(new Object());
        int before = Backend.firstOpens();
        Recorder first = new Recorder();
        presenter.addNetworkObservable(presenter.apiStores.firstReport(), first);
        TestSupport.waitFor(() -> first.done);
        assertEquals(1, first.responses.size());
        assertTrue(first.responses.get(0).isSuccess());
        assertTrue(first.onMainThread);
        assertEquals(before + 1, Backend.firstOpens());

        Recorder second = new Recorder();
        presenter.addNetworkObservable(presenter.apiStores.firstReport(), second);
        presenter.detachView();
        TestSupport.settle(500);
        assertTrue(second.responses.isEmpty());
        assertFalse(second.done);
    }

    @Test
    public void locationIsDueUntilAReportIsSaved() {
        MainModel model = MainModel.getInstance();
        assertTrue(model.isNeedUpdateLoc());
        Geo geo = new Geo();
        geo.setCity("杭州市");
        geo.setCoord("120.1,30.2");
        model.saveGeo(geo);
        assertEquals("120.1,30.2", model.getGeo().getCoord());
        model.saveSubmitLocationInfo();
        assertFalse(model.isNeedUpdateLoc());
    }
}
