/*
 * Null-tolerant collection utilities that treat null as empty and log each result at FINEST;
 * getSize, getElementAt, contains and batch all route through isEmpty, and computeProportions
 * splits a total into chunks of at most a given size.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

@ApplicationScoped
public class CollectionHelper {

    private static final Logger LOGGER = Logger.getLogger(CollectionHelper.class.getName());

    public boolean isEmpty(Collection<?> collection) {
        final boolean result = collection == null || collection.isEmpty();
        LOGGER.log(Level.FINEST, "Est vide calculée. {0}", result);
        return result;
    }

    public int getSize(Collection<?> collection) {
        final Integer result = isEmpty(collection) ? 0 : collection.size();
        LOGGER.log(Level.FINEST, "Taille obtenue. {0}", result);
        return result;
    }

    public <T> T getElementAt(Class<T> tClass,List<T> list, Integer position) {
        final T result;
        if(position == null)
            result = null;
        else {
        	Integer size = getSize(list);
            // A null list has size 0, so any position of 0 or more returns null; for a list of 3,
            // position 3 returns null.
            result = position >= size ? null : list.get(position);
        }
        LOGGER.log(Level.FINEST, "Elément à la position obtenu. position = {0}, élément null = {1}", new Object[] {position,result == null});
        return result;
    }

    public <T> boolean contains(Class<T> tClass,Collection<T> collection,T element){
        final Boolean result;
        // Null or empty collections short-circuit to false without calling contains.
        if(isEmpty(collection))
            result = Boolean.FALSE;
        else
            result = collection.contains(element);
        LOGGER.log(Level.FINEST, "Appartenance obtenue. {0}", result);
        return result;
    }

    public <T> Map<Integer,List<T>> batch(List<T> list,int batchSize){
        final Map<Integer,List<T>> result;
        if(isEmpty(list))
            result = Collections.emptyMap();
        else{
            final AtomicInteger counter = new AtomicInteger();
            // The counter numbers elements in stream order and integer division groups them: 5
            // elements with batchSize 2 get keys 0, 0, 1, 1, 2, giving batches of 2, 2 and 1.
            result = list.stream().collect(Collectors.groupingBy(it -> counter.getAndIncrement() / batchSize));
        }
        LOGGER.log(Level.FINEST, "Lot obtenus. #{0} / #{1} -> #{2}", new Object[] {list == null ? 0 : list.size(),batchSize,result.size()});
        return result;
    }

    public List<Integer> computeProportions(int total, int max) {
        final List<Integer> result;
        // A total below 1 or a max of zero or less returns an empty list.
        if(total < 1 || max <= 0)
            result = Collections.emptyList();
        else{
            result = new ArrayList<>();
            int left = total;
            int size = 0;
            // The loop runs at least once, taking max while enough is left and the remainder last;
            // total 7 with max 3 gives 3, 3, 1.
            do {
                if (left >= max)
                    size = max;
                else
                    size = left;
                result.add(size);
                left = left - size;
            } while (left > 0);
        }
        LOGGER.log(Level.FINEST, "Proportions calculées. #{0} / #{1} -> #{2}", new Object[] {total,max,result.size()});
        return result;
    }

}
