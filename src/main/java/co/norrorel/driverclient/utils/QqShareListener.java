package co.norrorel.driverclient.utils;

/**
 * All callbacks are empty, so share results are ignored.
 */
public class QqShareListener implements com.tencent.tauth.b_2 {
    @Override
    public void a() {

    }

    @Override
    public void a(com.tencent.tauth.d_2 error) {

    }

    @Override
    public void a(Object o) {

    }
}
