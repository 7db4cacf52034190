/*
 * Keeps one process-wide holder that creates each main-screen fragment the first time its getter
 * is called and then hands back that same object on every later call. Each getter checks its field
 * without a lock, then checks again while holding the class lock before constructing. This way,
 * two threads racing on first access construct the fragment only once. getInstance uses the same
 * pattern and the same lock for the holder itself.
 */
package com.misarex.younixiaoyuan.fragment;

public class MainFragmentHolder {
    /**
     * Set once by getInstance and reused afterwards.
     */
    static MainFragmentHolder instance;
    /**
     * Each fragment field stays null until its getter first runs, then keeps that fragment for the
     * life of the holder.
     */
    private HomeFragment homeFragment;
    private HomeFragmentV2 homeFragmentV2;
    private WebViewFragment webViewFragment;
    private MessageFragment messageFragment;
    private ToolFragment toolFragment;
    private NewIntegralShopFragment integralShopFragment;
    private MyFragment myFragment;
    private MyFragmentV2 myFragmentV2;

    /**
     * Private, so getInstance is the only way to get a holder.
     */
    private MainFragmentHolder() {}

    public static MainFragmentHolder getInstance() {
        if (instance == null) {
            synchronized (MainFragmentHolder.class) {
                if (instance == null)
                    instance = new MainFragmentHolder();
            }
        }
        return instance;
    }

    public HomeFragment getHomeFragment() {
        if (homeFragment == null) {
            // Every getter and getInstance lock the same class object, so first-time creation of
            // different fragments also waits on each other.
            synchronized (MainFragmentHolder.class) {
                // This second check is needed because another thread may have created the fragment
                // between the unlocked check and taking the lock; without it, a second instance
                // would replace the first.
                if (homeFragment == null)
                    homeFragment = new HomeFragment();
            }
        }
        return homeFragment;
    }

    /**
     * The home fragment and its V2 variant are separate fields, so requesting one never creates
     * the other; the same holds for the two "my" fragments.
     */
    public HomeFragmentV2 getHomeFragmentV2() {
        if (homeFragmentV2 == null) {
            synchronized (MainFragmentHolder.class) {
                if (homeFragmentV2 == null)
                    homeFragmentV2 = new HomeFragmentV2();
            }
        }
        return homeFragmentV2;
    }

    public WebViewFragment getWebViewFragment() {
        if (webViewFragment == null) {
            synchronized (MainFragmentHolder.class) {
                if (webViewFragment == null)
                    webViewFragment = new WebViewFragment();
            }
        }
        return webViewFragment;
    }

    public MessageFragment getMessageFragment() {
        if (messageFragment == null) {
            synchronized (MainFragmentHolder.class) {
                if (messageFragment == null)
                    messageFragment = new MessageFragment();
            }
        }
        return messageFragment;
    }

    public ToolFragment getToolFragment() {
        if (toolFragment == null) {
            synchronized (MainFragmentHolder.class) {
                if (toolFragment == null)
                    toolFragment = new ToolFragment();
            }
        }
        return toolFragment;
    }

    public NewIntegralShopFragment getIntegralShopFragment() {
        if (integralShopFragment == null) {
            synchronized (MainFragmentHolder.class) {
                if (integralShopFragment == null)
                    integralShopFragment = new NewIntegralShopFragment();
            }
        }
        return integralShopFragment;
    }

    public MyFragment getMyFragment() {
        if (myFragment == null) {
            synchronized (MainFragmentHolder.class) {
                if (myFragment == null)
                    myFragment = new MyFragment();
            }
        }
        return myFragment;
    }

    public MyFragmentV2 getMyFragmentV2() {
        if (myFragmentV2 == null) {
            synchronized (MainFragmentHolder.class) {
                if (myFragmentV2 == null)
                    myFragmentV2 = new MyFragmentV2();
            }
        }
        return myFragmentV2;
    }
}
