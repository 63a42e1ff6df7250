/*
 * Routes each token to the expression handler chosen by its numeric type, through a 127-slot table
 * filled once by the constructor. A few slots hold type-specific handlers, slots 22 to 26 share
 * one Helper instance, and most other filled slots share a single DefaultHandler.
 */
package SolmeTo;

final class ExpressionDispatcher implements ExpressionHandler {

    private final Context context;
    private final Helper helper = new Helper();
    private Config config;
    /**
     * Indexed by token type; slot 126 is the fallback.
     */
    private ExpressionHandler[] handlers = new ExpressionHandler[127];

    public ExpressionDispatcher(Context context, Config config) {
        this.context = context;
        this.config = config;
        registerHandlers();
    }

    /**
     * Slots not assigned here, namely 29, 30 and 32 to 125, stay null, and handle sends them to
     * slot 126.
     */
    private void registerHandlers() {
        final DefaultHandler defaultHandler = new DefaultHandler(context, config);

        this.handlers[0] = defaultHandler;
        this.handlers[1] = new TinyHandler(context, config);
        this.handlers[2] = new ShortHandler(context, config);
        this.handlers[3] = new IntHandler(context, config);
        this.handlers[4] = new FloatHandler(context, config);
        this.handlers[5] = defaultHandler;
        this.handlers[6] = defaultHandler;
        this.handlers[7] = defaultHandler;
        this.handlers[8] = defaultHandler;
        this.handlers[9] = defaultHandler;
        this.handlers[10] = defaultHandler;
        this.handlers[11] = defaultHandler;
        this.handlers[12] = defaultHandler;
        this.handlers[13] = defaultHandler;
        this.handlers[14] = defaultHandler;
        this.handlers[15] = defaultHandler;
        this.handlers[16] = defaultHandler;
        this.handlers[17] = defaultHandler;
        this.handlers[18] = defaultHandler;
        this.handlers[19] = defaultHandler;
        this.handlers[20] = defaultHandler;
        this.handlers[21] = defaultHandler;
        this.handlers[31] = defaultHandler;

        this.handlers[22] = new StreamHandler(context, config, helper);
        this.handlers[23] = new BinaryHandler(context, config, helper);
        this.handlers[24] = new DateHandler(context, config, helper);
        this.handlers[25] = new TimeHandler(context, config, helper);
        this.handlers[26] = new DateTimeHandler(context, config, helper);

        this.handlers[27] = defaultHandler;
        this.handlers[28] = defaultHandler;

        // fallback slot for out-of-range or unregistered types
        this.handlers[126] = defaultHandler;
    }

    @Override
    public Result handle(Token token) throws Exception {
        ExpressionHandler handler = null;

        // Type 200, for example, is past the table and goes straight to slot 126; type 40 is in
        // range but its slot is null, so the check below also picks slot 126.
        if (token.getType() >= handlers.length) {
            handler = this.handlers[126];
        } else {
            handler = this.handlers[token.getType()];
        }

        if (null == handler) {
            handler = handlers[126];
        }

        return handler.handle(token);
    }
}
