package mp;

/** Stand-in for the Fortumo SDK: what a payment is for. */
public class PaymentRequest {
    private final String productName;

    private PaymentRequest(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public static class PaymentRequestBuilder {
        private String productName;

        /**
         * Ignores both arguments, as setDisplayString, setType and setIcon do; the Fortumo builder
         * keeps them in the request.
         */
        public void setService(String serviceId, String appSecret) {
        }

        public void setDisplayString(String displayString) {
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setType(int type) {
        }

        public void setIcon(int icon) {
        }

        public PaymentRequest build() {
            return new PaymentRequest(productName);
        }
    }
}
