// Stands in for ksoap2-android: writes the outgoing SoapObject as the SOAP body and reads the reply body into SoapObjects (text values as SoapPrimitive).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: parameters untyped, in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The reply's single value, all its values when there are several, or null when it has none; a fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) return null;
        if (body.getPropertyCount() == 1) return body.getProperty(0);
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) all.add(body.getProperty(i));
        return all;
    }

    public String write() {
        String env = envelopeNamespace();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        b.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"")
                .append(env).append("\"><v:Header/><v:Body>");
        if (bodyOut instanceof SoapObject) writeObject(b, (SoapObject) bodyOut, true);
        return b.append("</v:Body></v:Envelope>").toString();
    }

    private void writeObject(StringBuilder b, SoapObject o, boolean root) {
        String ns = o.getNamespace();
        if (dotNet || !root) {
            b.append('<').append(o.getName());
            if (ns != null && root) b.append(" xmlns=\"").append(escape(ns)).append('"');
            b.append('>');
        } else {
            b.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
        }
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String name = o.getPropertyName(i);
            Object value = o.getProperty(i);
            if (value instanceof SoapObject) {
                // A nested SoapObject is written under its own element name, not under its
                // property name; ksoap2 uses the property name for that element.
                writeObject(b, (SoapObject) value, false);
            } else if (value == null) {
                b.append('<').append(name).append(" i:nil=\"true\"/>");
            } else {
                // Every value that is not null is written as d:string here, including numbers and
                // booleans. ksoap2 itself writes Integer, Long and Boolean values as d:int, d:long
                // and d:boolean.
                b.append('<').append(name).append(dotNet ? "" : " i:type=\"d:string\"").append('>')
                        .append(escape(String.valueOf(value))).append("</").append(name).append('>');
            }
        }
        b.append(dotNet || !root ? "</" + o.getName() + ">" : "</n0:" + o.getName() + ">");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a reply envelope (parser with namespaces on, before the document) into bodyIn. */
    public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        bodyIn = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_TAG || parser.getEventType() == XmlPullParser.END_DOCUMENT) return;
                }
                Object body = read(parser);
                if (body instanceof SoapObject && "Fault".equals(((SoapObject) body).getName())) {
                    SoapObject f = (SoapObject) body;
                    bodyIn = new SoapFault(text(f, "faultcode", "Code"), text(f, "faultstring", "Reason"));
                } else if (body instanceof SoapObject) {
                    bodyIn = body;
                } else {
                    bodyIn = new SoapObject(parser.getNamespace(), parser.getName()).addProperty("value", body);
                }
                return;
            }
        }
    }

    private static String text(SoapObject o, String v11, String v12) {
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String n = o.getPropertyName(i);
            if (n.equals(v11) || n.equals(v12)) return String.valueOf(o.getProperty(i));
        }
        return null;
    }

    /** Reads the element at the parser: a SoapObject when it has child elements, else a SoapPrimitive of its text. */
    private static Object read(XmlPullParser parser) throws XmlPullParserException, IOException {
        String ns = parser.getNamespace(), name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(ns, name);
                String childName = parser.getName();
                object.addProperty(childName, read(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        // Leaves are always read as text and any i:type attribute is ignored, so no Integer or
        // Boolean comes back. ksoap2 would give those for typed values.
        return object != null ? object : new SoapPrimitive(ns, name, text.toString());
    }
}
