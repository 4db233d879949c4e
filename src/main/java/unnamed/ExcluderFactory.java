/*
 * Decides, for each requested type, whether serialization and deserialization must be skipped.
 * Non-static anonymous or local classes that are not enums get an ExcludingAdapter skipping both
 * ways; every other type gets null, leaving it to other factories. Before declining, create checks
 * both strategy lists and throws if either holds any entry. DEFAULT uses empty lists, so its
 * checks pass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExcluderFactory implements AdapterFactory, Cloneable {
   public static final ExcluderFactory DEFAULT;
   public List serializationStrategies;
   public List deserializationStrategies;

   static {
      ExcluderFactory factory = new ExcluderFactory();
      factory.deserializationStrategies = factory.serializationStrategies = Collections.EMPTY_LIST;
      DEFAULT = factory;
   }

   /**
    * Enums are not excluded. A class counts only if it lacks the static modifier and is anonymous
    * or local; for example, new Runnable(){...} written inside a method returns true.
    */
   public static boolean isAnonymousOrLocal(Class<?> type) {
      if (!Enum.class.isAssignableFrom(type)) {
         int modifiers = type.getModifiers();
         if ((modifiers & Modifier.STATIC) == 0 && (type.isAnonymousClass() || type.isLocalClass())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final ValueAdapter create(AdapterContext context, TypeToken token) {
      Class rawType = token.getRawType();
      boolean excluded = isAnonymousOrLocal(rawType);
      boolean skipDeserialize;
      boolean skipSerialize;
      if (!excluded) {
         this.validateStrategies(true);
         skipSerialize = false;
      } else {
         skipSerialize = true;
      }

      if (!excluded) {
         this.validateStrategies(false);
         skipDeserialize = false;
      } else {
         skipDeserialize = true;
      }

      // Both flags follow excluded, so the result is either an adapter skipping both directions or
      // null.
      return skipSerialize || skipDeserialize ? new ExcludingAdapter(this, skipDeserialize, skipSerialize, context, token) : null;
   }

   /**
    * Any entry in the chosen list makes this throw, with the exception built from the iterator
    * positioned at that entry; only an empty list lets the caller continue.
    */
   public final void validateStrategies(boolean serialization) {
      List strategies;
      if (serialization) {
         strategies = this.serializationStrategies;
      } else {
         strategies = this.deserializationStrategies;
      }

      Iterator iterator = strategies.iterator();
      if (iterator.hasNext()) {
         throw SerializationException.createException(iterator);
      }
   }

   @Override
   public final Object clone() {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         Log2.logError(e);
         // A clone failure is logged and yields null instead of propagating.
         return null;
      }
   }
}
