package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface LifecyclePresenter {

    void start2();

    void stop();

    void pause2();

    void resume();

    void destroy();
}
