package standin.core;

/**
 * Answers one path. Reads come from req.store(), writes change it; the reply is built with Reply.
 */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
