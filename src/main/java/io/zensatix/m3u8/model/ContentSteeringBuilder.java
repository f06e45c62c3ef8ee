package io.zensatix.m3u8.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

class ContentSteeringBuilder {
  private static final long INIT_BIT_SERVER_URI = 0x1L;
  private long initBits = 0x1L;

  private String serverUri;
  private String pathwayId;

  /**
   * Creates a builder; only {@link ContentSteering.Builder} may extend it.
   */
  public ContentSteeringBuilder() {
    if (!(this instanceof ContentSteering.Builder)) {
      throw new UnsupportedOperationException("Use: new ContentSteering.Builder()");
    }
  }

  /**
   * Initializes the builder with values from the given instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final ContentSteering.Builder from(ContentSteering instance) {
    Objects.requireNonNull(instance, "instance");
    serverUri(instance.serverUri());
    Optional<String> pathwayIdOptional = instance.pathwayId();
    if (pathwayIdOptional.isPresent()) {
      pathwayId(pathwayIdOptional);
    }
    return (ContentSteering.Builder) this;
  }

  /**
   * Initializes the value for the {@link ContentSteering#serverUri() serverUri} attribute.
   * @param serverUri The value for serverUri 
   * @return {@code this} builder for use in a chained invocation
   */
  public ContentSteering.Builder serverUri(String serverUri) {
    this.serverUri = Objects.requireNonNull(serverUri, "serverUri");
    initBits &= ~INIT_BIT_SERVER_URI;
    return (ContentSteering.Builder) this;
  }

  /**
   * Initializes the optional value {@link ContentSteering#pathwayId() pathwayId} to pathwayId.
   * @param pathwayId The value for pathwayId
   * @return {@code this} builder for use in a chained invocation
   */
  public ContentSteering.Builder pathwayId(String pathwayId) {
    this.pathwayId = Objects.requireNonNull(pathwayId, "pathwayId");
    return (ContentSteering.Builder) this;
  }

  /**
   * Initializes the optional value {@link ContentSteering#pathwayId() pathwayId} to pathwayId.
   * @param pathwayId The value for pathwayId
   * @return {@code this} builder for use in a chained invocation
   */
  public final ContentSteering.Builder pathwayId(Optional<String> pathwayId) {
    this.pathwayId = pathwayId.orElse(null);
    return (ContentSteering.Builder) this;
  }

  /**
   * Builds a new {@link ImmutableContentSteering ImmutableContentSteering}.
   * @return An immutable instance of ContentSteering
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public ContentSteering build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableContentSteering(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_SERVER_URI) != 0) attributes.add("serverUri");
    return "Cannot build ContentSteering, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link ContentSteering}.
   */
  public static final class ImmutableContentSteering implements ContentSteering {
    private final String serverUri;
    private final String pathwayId;

    private ImmutableContentSteering(ContentSteeringBuilder builder) {
      this.serverUri = builder.serverUri;
      this.pathwayId = builder.pathwayId;
    }

    /**
     * @return The value of the {@code serverUri} attribute
     */
    @Override
    public String serverUri() {
      return serverUri;
    }

    /**
     * @return The value of the {@code pathwayId} attribute
     */
    @Override
    public Optional<String> pathwayId() {
      return Optional.ofNullable(pathwayId);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableContentSteering} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableContentSteering
          && equalTo((ImmutableContentSteering) another);
    }

    private boolean equalTo(ImmutableContentSteering another) {
      return serverUri.equals(another.serverUri)
          && Objects.equals(pathwayId, another.pathwayId);
    }

    /**
     * Computes a hash code from attributes: {@code serverUri}, {@code pathwayId}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + serverUri.hashCode();
      h += (h << 5) + Objects.hashCode(pathwayId);
      return h;
    }

    /**
     * Prints the immutable value {@code ContentSteering} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("ContentSteering{");
      builder.append("serverUri=").append(serverUri);
      if (pathwayId != null) {
        builder.append(", ");
        builder.append("pathwayId=").append(pathwayId);
      }
      return builder.append("}").toString();
    }
  }
}
