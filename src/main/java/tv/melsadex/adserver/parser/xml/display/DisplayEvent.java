/*
 * Lists the tracking event names a display ad may declare, each tied to the string used in the
 * XML.
 */
package tv.melsadex.adserver.parser.xml.display;

import tv.melsadex.adserver.parser.xml.TrackingKey;

public enum DisplayEvent implements TrackingKey {

  impression("impression"),
  click("click"),
  visible("visible"),
  openExpand("open-expand"),
  open("open"),
  skip("skip"),
  close("close");

  private String value;

  DisplayEvent(String v) {
    value = v;
  }

  /**
   * Linear match on the XML string, e.g. "open-expand" gives openExpand; an unknown or null string
   * throws IllegalArgumentException, which XmlModel uses to skip the event.
   */
  public static DisplayEvent fromValue(String v) {

    for (DisplayEvent t : values()) {
      if (t.getValue().equals(v)) {
        return t;
      }
    }

    throw new IllegalArgumentException();
  }

  public String getValue() {

    return value;
  }

  @Override
  public String toString() {

    return getValue();
  }
}
