package standin.core;

/**
 * The paths of one feature area. Each area is one class in standin.areas, listed once in
 * standin.Areas, with its seed data in stubs/server/seed/&lt;area&gt;.json.
 */
public interface Area {
    void register(Routes routes);
}
