// SKELETON
package org.ksoap2;

public class SoapEnvelope {
}
