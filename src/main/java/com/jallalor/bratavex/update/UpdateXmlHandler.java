/*
 * SAX callback that fills an UpdateInfo from the elements vc, vn, vd and url. Text is gathered
 * into a buffer cleared at each element start and end, so each element's value is only the text
 * after its last child.
 */
package com.jallalor.bratavex.update;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class UpdateXmlHandler extends DefaultHandler {
	private UpdateInfo info;
	private StringBuffer textBuffer;

	/**
	 * @return the info
	 */
	public final UpdateInfo getInfo() {
		return info;
	}

	public UpdateXmlHandler() {
		this.info = new UpdateInfo();
		this.textBuffer = new StringBuffer();

	}

	// 外部实体一律按空内容处理，不加载外部资源
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// Every external entity resolves to empty input, so nothing outside the response is
		// loaded.
		return new InputSource(new StringReader(""));
	}

	@Override
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so text is appended rather than
		// assigned.
		this.textBuffer.append(new String(ch, start, length));
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (qName.equals("vc")) {
			// Only all-digit text after trimming is accepted. " 42 " gives 42, while "4.2" leaves
			// versionCode at 0. A digit string too large for int makes Integer.valueOf throw,
			// which ends the parse and falls to UpdateChecker's catch.
			if (this.textBuffer.toString().trim().matches("[0-9]+")) {
				this.info.versionCode = Integer.valueOf(this.textBuffer
						.toString().trim());
			}
		} else if (qName.equals("vn")) {
			// vn and vd keep their whitespace; only vc and url are trimmed.
			this.info.versionName = this.textBuffer.toString();
		} else if (qName.equals("vd")) {
			this.info.description = this.textBuffer.toString();
		} else if (qName.equals("url")) {
			this.info.downloadUrl = this.textBuffer.toString().trim();
		}

		this.textBuffer.delete(0, this.textBuffer.toString().length());
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing here drops any text that came before this child, so the parent's buffer
		// restarts.
		this.textBuffer.delete(0, this.textBuffer.length());
	}
}
