package qlocker.common.battery;

// SKELETON
public final class BatteryWidget {

    public final BatteryView view;

    public BatteryWidget(BatteryView view) {
        this.view = view;
    }

    public void start() {
    }

    public void stop() {
    }
}
