/*
 * Plugs display-specific parts into XmlProcessor: each parsed document becomes a DisplayModel, and
 * validation delegates to DisplayModelPostValidator with the processor's MediaPicker.
 */
package tv.melsadex.adserver.parser.xml.display;

import org.w3c.dom.Document;

import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.XmlProcessor;

public class DisplayXmlProcessor extends XmlProcessor {

  public DisplayXmlProcessor(MediaPicker validator) {
    super(validator);
  }

  @Override
  protected XmlModel createModel(Document doc) {

    return new DisplayModel(doc);
  }

  @Override
  protected boolean validate(XmlModel model, MediaPicker validator) {

    return DisplayModelPostValidator.validate(model, validator);
  }
}
