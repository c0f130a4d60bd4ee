/*
 * Immutable holder for the carrier name, MCC, MNC, country and VoIP flag, filled by
 * DeviceInfo.collectInfo; toString prints them as Carrier{...}.
 */
package com.seltatia.deviceinfo.model;

public class CarrierInfo {

  public final String name;
  /**
   * MCC and MNC are kept as strings, empty when no network operator is known.
   */
  public final String mcc;
  public final String mnc;
  public final String country;
  public final boolean voip;

  public CarrierInfo(String name, String mcc, String mnc, String country, boolean voip) {
    this.name = name;
    this.mcc = mcc;
    this.mnc = mnc;
    this.country = country;
    this.voip = voip;
  }

  @Override
  public String toString() {
    return "Carrier{" +
      "name='" + name + '\'' +
      ", mcc='" + mcc + '\'' +
      ", mnc='" + mnc + '\'' +
      ", country='" + country + '\'' +
      ", voip=" + voip +
      '}';
  }
}
