/*
 * Turns an XML string into a DOM document, wraps it in a model built by the subclass and asks the
 * subclass to validate that model against the supplied MediaPicker. process is the entry point. It
 * returns XmlParse when the string cannot be encoded or parsed, PostValidation when validation
 * fails, and None otherwise. After process returns, getModel gives the model.
 */
package tv.melsadex.adserver.parser.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

import tv.melsadex.utils.Logger;

public abstract class XmlProcessor {

  private MediaPicker validator;

  private XmlModel model;
  protected Document document;

  public XmlProcessor(MediaPicker validator) {

    this.validator = validator;
  }

  protected abstract XmlModel createModel(Document doc);

  /**
   * Overridable parse step; it must set the document field, because process reads that field after
   * this returns.
   */
  protected XmlParserError parseDocument(InputStream inputStream) {
    document = createDocument(inputStream);
    return document == null ? XmlParserError.XmlParse : XmlParserError.None;
  }

  public XmlParserError process(String content) {
    Logger.debug("XmlProcessor", "process");
    // Cleared first so that a failed parse leaves getModel returning null rather than the model
    // from a previous run.
    model = null;

    InputStream inputStream = null;

    try {
      // An encoding failure is reported as XmlParse, the same result as a malformed document.
      inputStream = new ByteArrayInputStream(
          content.getBytes(Charset.defaultCharset().name()));
    } catch (UnsupportedEncodingException e) {
      Logger.error("XmlProcessor", "Processor: " + e.getMessage(), e);
      return XmlParserError.XmlParse;
    }

    XmlParserError result = parseDocument(inputStream);

    try {
      inputStream.close();
    } catch (IOException e) {
    }

    if (result == XmlParserError.None && document != null) {

      // The model is kept even when validation then fails, so getModel still returns it alongside
      // a PostValidation result.
      model = createModel(document);

      if (document == null) {
        result = XmlParserError.XmlParse;
      } else if (!validate(model, validator)) {
        result = XmlParserError.PostValidation;
      } else {
        result = XmlParserError.None;
      }
    }

    return result;
  }

  protected abstract boolean validate(XmlModel model, MediaPicker validator);

  protected Document createDocument(InputStream inputStream) {
    Document createdDoc;

    Logger.debug("XmlProcessor", "About to create doc from InputStream");

    try {
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      // refuse external entities where the parser supports it
      try {
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException e) {
        // feature not supported by this parser
      }
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

      // Any exception here, whether from parser setup or malformed XML, is logged and yields a
      // null document, which parseDocument reports as XmlParse.
      createdDoc = dBuilder.parse(inputStream);

      // Merges adjacent text nodes so that each node's text reads as one value.
      createdDoc.getDocumentElement().normalize();

      Logger.debug("XmlProcessor", "Doc successfully created.");
    } catch (Exception e) {
      Logger.error("XmlProcessor", e.getMessage(), e);
      createdDoc = null;
    }

    return createdDoc;
  }

  public XmlModel getModel() {
    return model;
  }
}
