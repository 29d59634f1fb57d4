/*
 * Timer tick for the captcha countdown: each run bumps the shared one-element counter array, then
 * has the fragment update its countdown.
 */
package co.norrorel.driverclient.modules.register;

class CountdownTask implements Runnable {

    final RegisterFragment fragment;
    final int[] counter;

    CountdownTask(RegisterFragment rf, int[] counter) {

        this.fragment = rf;
        this.counter = counter;
    }

    @Override
    public void run() {
        counter[0] = counter[0] + 1;

        this.fragment.updateCountdown();

    }
}
