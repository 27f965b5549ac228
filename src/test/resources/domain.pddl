(define (domain boxes)
  (:requirements :strips)
  (:action get
    :parameters (?x - obj)
    :precondition (and (box ?x) (near ?x))
    :effect (and (in ?x) (moveok ?x))))
