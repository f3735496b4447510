package mp;

/** Stand-in for the Fortumo SDK: the outcome of a payment, which the stand-in never details. */
public class PaymentResponse {
}
