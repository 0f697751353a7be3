package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for OHLCVData (OHLCVDataRealmProxyInterface,
 * obfuscated name io.realm.j): the realmGet$/realmSet$ pairs the model overrides.
 */
public interface j {
    double realmGet$change();

    double realmGet$close();

    double realmGet$current();

    String realmGet$date();

    double realmGet$high();

    boolean realmGet$isLast();

    double realmGet$low();

    double realmGet$open();

    double realmGet$preclose();

    double realmGet$vol();

    void realmSet$change(double change);

    void realmSet$close(double close);

    void realmSet$current(double current);

    void realmSet$date(String date);

    void realmSet$high(double high);

    void realmSet$isLast(boolean isLast);

    void realmSet$low(double low);

    void realmSet$open(double open);

    void realmSet$preclose(double preclose);

    void realmSet$vol(double vol);
}
