/*
 * Enumerates parser outcomes, each with a numeric code from 0 to 7 and a readable name; None marks
 * success.
 */
package tv.melsadex.adserver.parser.xml;

public enum XmlParserError {

  None(0, "Error None"),
  NoNetwork(1, "Error No Network"),
  XmlOpenOrDead(2, "Error Xml Open Or Dead"),
  XmlParse(3, "Error Xml Parse"),
  SchemaValidation(4, "Error Schema Validation"),
  PostValidation(5, "Error Post Validation : no media file picked"),
  ExceededWrapperLimit(6, "Error Exceeded Wrapper Limit"),
  Timeout(7, "Timeout error");

  private int errorCode;
  private String errorName;

  XmlParserError(int errorCode, String errorName) {
    this.errorCode = errorCode;
    this.errorName = errorName;
  }

  @Override
  public String toString() {
    // Shows both code and name, e.g. XmlParserError{mErrorCode=3, mErrorName='Error Xml Parse'}
    // for XmlParse.
    return "XmlParserError{" +
        "mErrorCode=" + errorCode +
        ", mErrorName='" + errorName + '\'' +
        '}';
  }
}
