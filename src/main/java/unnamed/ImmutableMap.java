/*
 * A LinkedHashMap that can be frozen: put, putAll, remove and clear first check the mutable flag
 * and fail through Unsupported when it is false. The no-argument constructor makes a writable map,
 * EMPTY is a frozen empty map, and mutableCopy gives a writable copy. Writes reject null keys and
 * values. equals compares byte-array values by content, and hashCode hashes byte-array keys and
 * values by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMap extends LinkedHashMap {
   public static final ImmutableMap EMPTY;
   /**
    * False freezes the map. The copying constructor does not set it, so a map built from another
    * map starts frozen unless the caller sets the flag.
    */
   public boolean mutable;

   static {
      ImmutableMap empty = new ImmutableMap();
      empty.mutable = false;
      EMPTY = empty;
   }

   public ImmutableMap() {
      this.mutable = true;
   }

   public final void checkMutable() {
      if (!this.mutable) {
         Unsupported.throwUnsupported();
      }
   }

   /**
    * An empty source gives a fresh writable map. Otherwise the contents are copied and the flag is
    * set explicitly, because the copying constructor leaves it false.
    */
   public final ImmutableMap mutableCopy() {
      if (this.isEmpty()) {
         return new ImmutableMap();
      } else {
         ImmutableMap copy = new ImmutableMap(this);
         copy.mutable = true;
         return copy;
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   @Override
   public final Set entrySet() {
      // An empty map returns the shared empty set, so iteration over EMPTY never touches the
      // backing entries.
      return this.isEmpty() ? Collections.EMPTY_SET : super.entrySet();
   }

   /**
    * Equal when the other map has the same size and, for each entry here, holds the same key with
    * an equal value. byte[] values are compared element by element, so two distinct arrays {1,2}
    * match.
    */
   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Map)) {
         return false;
      } else {
         Map map = (Map)other;
         if (map == this) {
            return true;
         } else if (this.size() != map.size()) {
            return false;
         } else {
            Iterator iterator = this.entrySet().iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  return true;
               }

               Map.Entry entry = (Map.Entry)iterator.next();
               if (!map.containsKey(entry.getKey())) {
                  return false;
               }

               Object value = entry.getValue();
               Object otherValue = map.get(entry.getKey());
               boolean same;
               if (!(value instanceof byte[]) || !(otherValue instanceof byte[])) {
                  same = value.equals(otherValue);
               } else {
                  byte[] valueBytes = (byte [])value;
                  byte[] otherBytes = (byte [])otherValue;
                  same = Arrays.equals(valueBytes, otherBytes);
               }

               if (!same) {
                  break;
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.entrySet().iterator();
      int hash = 0;

      while(true) {
         if (!iterator.hasNext()) {
            return hash;
         }

         Map.Entry entry = (Map.Entry)iterator.next();
         int keyHash;
         // Byte arrays hash by content: the hash starts at the length and folds in each byte as
         // h*31+b. For example, {1,2} gives 2*31+1=63, then 63*31+2=1955. A result of 0 is
         // replaced by 1.
         if (entry.getKey() instanceof byte[]) {
            byte[] keyBytes = (byte[])entry.getKey();
            int length = keyBytes.length;
            int bytesHash = length;

            for(int i = 0; i < length; ++i) {
               bytesHash = bytesHash * 31 + keyBytes[i];
            }

            if (bytesHash == 0) {
               keyHash = 1;
            } else {
               keyHash = bytesHash;
            }
         } else {
            keyHash = entry.getKey().hashCode();
         }

         int valueHash;
         if (entry.getValue() instanceof byte[]) {
            byte[] valueBytes = (byte[])entry.getValue();
            int length = valueBytes.length;
            int bytesHash = length;

            for(int i = 0; i < length; ++i) {
               bytesHash = bytesHash * 31 + valueBytes[i];
            }

            if (bytesHash == 0) {
               valueHash = 1;
            } else {
               valueHash = bytesHash;
            }
         } else {
            valueHash = entry.getValue().hashCode();
         }

         // Each entry contributes key XOR value, and the sum does not depend on iteration order.
         hash += keyHash ^ valueHash;
      }
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      // getClass throws NullPointerException for a null key or value before anything is stored.
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.checkMutable();
      // Every key and value is checked for null before any is copied, so a null anywhere leaves
      // this map unchanged.
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         key.getClass();
         map.get(key).getClass();
      }

      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }

   public ImmutableMap(Map map) {
      super(map);
   }
}
